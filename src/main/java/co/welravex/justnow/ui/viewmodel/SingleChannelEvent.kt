package co.welravex.justnow.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One-shot UI event: each value is delivered once, to one collector. Values sent while nothing
 * collects (the screen is stopped) wait in the buffer until a collector starts again.
 */
class SingleChannelEvent<T> {
    private val channel = Channel<T>(Channel.BUFFERED)

    fun trySend(value: T) = channel.trySend(value)

    suspend fun send(value: T) = channel.send(value)

    fun launchAndCollectFlow(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        channel.receiveAsFlow().launchAndCollect(scope, action)
}
