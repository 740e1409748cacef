/*
 * Lets code in app.themes use themes.CharacterRepository by its short name.
 */
package app.themes

typealias CharacterRepository = themes.CharacterRepository
