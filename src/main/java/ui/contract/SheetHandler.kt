package ui.contract

/**
 * The handler a bottom sheet's layout gets as its click handler; the search screens name it so
 * when they hand themselves or their activity to UiHelpers.showSheet.
 */
typealias SheetHandler = ViewClickHandler

typealias BottomSheetActivity = ViewClickHandler
