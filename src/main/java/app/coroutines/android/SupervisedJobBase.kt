package app.coroutines.android

import sd.j0_2
import sd.o1_2

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
sealed class SupervisedJobBase : o1_2(), j0_2
