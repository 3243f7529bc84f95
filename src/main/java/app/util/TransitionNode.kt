package app.util

/** A transition that manages child transitions; managedBy adds them and TransitionDisposable removes them. */
class TransitionNode<S> {
    @JvmField val children: MutableList<TransitionNode<*>> = mutableListOf()
}
