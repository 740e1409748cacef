/*
 * Subclasses Firebase's messaging service without overriding anything, so only the base behavior
 * runs.
 */
package com.alrero.ddencountergenerator.services

import com.google.firebase.messaging.FirebaseMessagingService

class MessagingService: FirebaseMessagingService()
