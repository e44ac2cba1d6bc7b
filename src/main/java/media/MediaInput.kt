package media

/** A player input that DispatchHandler kind 0 wraps (InputWrapper). */
interface MediaInput
