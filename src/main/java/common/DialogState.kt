package common

import app.ads.AdState

/**
 * Which of the app's prompting dialogs is on screen, read before another one is offered. Each flag
 * is the one its dialog sets in AdState while it shows: the VIP dialog (PayDialog), the rating
 * dialog (ScoreDialogFragment) and the notice/prompt dialog (PromptDialogFragment).
 */
object DialogState {
    var vipDialogShowing: Boolean
        get() = AdState.isPayDialogShowing
        set(value) { AdState.isPayDialogShowing = value }

    var scoreDialogShowing: Boolean
        get() = AdState.dialogShowing
        set(value) { AdState.dialogShowing = value }

    var notyDialogShowing: Boolean
        get() = AdState.promptShowing
        set(value) { AdState.promptShowing = value }
}
