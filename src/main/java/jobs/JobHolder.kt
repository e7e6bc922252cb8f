package jobs

/** Compose foundation's cursor blink state (CursorAnimationState, internal to the library); only ImportCoroutine's library-copy restart names it. */
class JobHolder
