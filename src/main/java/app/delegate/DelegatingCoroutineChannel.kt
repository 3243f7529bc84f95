package app.delegate

import app.base.ChannelBase
import app.channel.CoroutineChannel
import app.context.StoreScope
import app.input.ChannelInput
import app.result.ChannelResult

/**
 * Delegates [execute], [close] and [coroutineContext] to the provided [delegate] instance.
 */
public class DelegatingCoroutineChannel(private val delegate: CoroutineChannel) : ChannelBase(delegate),
    CoroutineChannel by delegate {
    /**
     * Forwards straight to delegate, so no ChannelBase behaviour runs for execute.
     */
    override suspend fun execute(scope: StoreScope, input: ChannelInput): ChannelResult =
        delegate.execute(scope, input)
}
