/*
 * Gathers static helpers for Kotlin coroutines, Android animators, Compose scroll measurement and
 * integer arithmetic, plus a ValueSource whose provide reads a flag from ConfigHolder. runBlocking
 * parks the calling thread on an event loop until its coroutine finishes. withContextSuspend runs
 * a block in place, undispatched or dispatched, depending on how the target context differs from
 * the caller's. launchCoroutine and startCoroutine build a Job or Deferred and start it with the
 * requested CoroutineStart; launchDefault and startCoroutine read a bit mask that swaps an
 * argument for its default.
 */
package app.bridge;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;
import java.util.concurrent.locks.LockSupport;

import app.meta.AppLog;
import app.theme.LayoutUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BlockingCoroutine;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DeferredCoroutine;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.LazyDeferredCoroutine;
import kotlinx.coroutines.LazyStandaloneCoroutine;
import kotlinx.coroutines.StandaloneCoroutine;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.gestures.Orientation;
import app.support2.ValueHolder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.ui.unit.Constraints;
import measurement.ConfigHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;
import shapes.FixedSizeSpec;
import shapes.SizeDefaults;
import shapes.SizeSpec;
import kotlinx.coroutines.intrinsics.UndispatchedKt;
import timing.TimeUnits;

public class CoroutineHelpers implements ValueSource {
    public static final CoroutineHelpers INSTANCE = new CoroutineHelpers();

    /**
     * Wraps the size in a FixedSizeSpec as given, with no range check here.
     */
    public static final SizeSpec createFixedSize(float size) {
        ValueHolder defaults = SizeDefaults.DEFAULT;
        return new FixedSizeSpec(size);
    }

    /**
     * Makes an AnimatorSet last as long as its longest member by prepending a do-nothing animator
     * whose duration is the largest start delay plus duration. For example, 200 ms after a 100 ms
     * delay and 300 ms with no delay give a 300 ms placeholder. The list is changed in place, so
     * it must be mutable; an empty list yields a single zero-length placeholder.
     */
    public static void playTogetherWithDelay(AnimatorSet animatorSet, List list) {
        int size = list.size();
        long totalDuration = 0L;
        for (int index = 0; index < size; index++) {
            Animator animator = (Animator) list.get(index);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        // Animating from 0 to 0 changes nothing, so the placeholder only stretches the set's
        // length.
        Animator placeholder = ValueAnimator.ofInt(0, 0);
        placeholder.setDuration(totalDuration);
        list.add(0, placeholder);
        animatorSet.playTogether(list);
    }

    /**
     * Runs the block on the calling thread and blocks until the coroutine completes, then returns
     * its result or throws its failure.
     */
    public static final Object runBlocking(CoroutineContext coroutineContext, Function2 function2) {
        try {
            Thread currentThread = Thread.currentThread();
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
            ContinuationInterceptor interceptor = coroutineContext.get(key);
            CompletedExceptionally completedExceptionally = null;
            EventLoop eventLoop;
            CoroutineContext newCoroutineContext;
            // With no interceptor in the given context, the coroutine runs on the calling thread's
            // event loop, which becomes the interceptor once added to the context.
            if (interceptor == null) {
                ThreadLocalEventLoop threadLocalEventLoop = ThreadLocalEventLoop.INSTANCE;
                eventLoop = ThreadLocalEventLoop.getEventLoop();
                CoroutineContext combined = coroutineContext.plus(eventLoop);
                newCoroutineContext = CoroutineContextKt.foldCopies(EmptyCoroutineContext.INSTANCE, combined, true);
                CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
                // Dispatchers.Default is added only when the folded context still lacks any
                // interceptor.
                if (newCoroutineContext != defaultDispatcher && newCoroutineContext.get(key) == null) {
                    newCoroutineContext = newCoroutineContext.plus(defaultDispatcher);
                }
            } else {
                if (interceptor instanceof EventLoop) {
                    EventLoop interceptorLoop = (EventLoop) interceptor;
                }
                ThreadLocalEventLoop threadLocalEventLoop = ThreadLocalEventLoop.INSTANCE;
                // With a caller-supplied interceptor, dispatch goes through that interceptor. The
                // thread's existing loop, possibly null, is used only while waiting below.
                eventLoop = ThreadLocalEventLoop.ref.get();
                newCoroutineContext = CoroutineContextKt.foldCopies(EmptyCoroutineContext.INSTANCE, coroutineContext, true);
                CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
                if (newCoroutineContext != defaultDispatcher && newCoroutineContext.get(key) == null) {
                    newCoroutineContext = newCoroutineContext.plus(defaultDispatcher);
                }
            }
            BlockingCoroutine blockingCoroutine = new BlockingCoroutine<>(newCoroutineContext, currentThread, eventLoop);
            // The coroutine starts before the wait loop, so an immediate completion is already
            // seen by the first state check.
            CoroutineStart.DEFAULT.invoke(function2, blockingCoroutine, blockingCoroutine);
            try {
                EventLoop loop = blockingCoroutine.eventLoop;
                // The use count is raised for the wait and lowered in the finally block, so it
                // stays balanced even when the wait throws.
                if (loop != null) {
                    int increment = EventLoop.INCREMENT;
                    loop.incrementUseCount(false);
                }
                parking: {
                    try {
                        while (!Thread.interrupted()) {
                            EventLoop current = blockingCoroutine.eventLoop;
                            // processNextEvent returns how long the thread may sleep before the
                            // next event is due; without a loop the thread parks until unparked.
                            long parkNanos = current != null ? current.processNextEvent() : Long.MAX_VALUE;
                            // The state check follows event processing, so a result produced by
                            // that event ends the wait at once.
                            if (!(blockingCoroutine.getState() instanceof Incomplete)) {
                                break parking;
                            }
                            LockSupport.parkNanos(blockingCoroutine, parkNanos);
                        }
                        // An interrupt of the waiting thread cancels the coroutine and surfaces as
                        // InterruptedException.
                        InterruptedException interruptedException = new InterruptedException();
                        blockingCoroutine.cancel(interruptedException);
                        throw interruptedException;
                    } finally {
                        EventLoop current = blockingCoroutine.eventLoop;
                        if (current != null) {
                            int increment = EventLoop.INCREMENT;
                            current.decrementUseCount(false);
                        }
                    }
                }
            } catch (Throwable e) {
                throw e;
            }
            // The final state is unboxed. A CompletedExceptionally state rethrows its cause; any
            // other state is the block's return value.
            Object state = JobSupportKt.unboxState(blockingCoroutine.getState());
            if (state instanceof CompletedExceptionally) {
                completedExceptionally = (CompletedExceptionally) state;
            }
            if (completedExceptionally != null) {
                throw completedExceptionally.cause;
            }
            return state;
        } catch (Throwable undeclared) {
            // Goes through rethrow, so checked exceptions escape without being declared or
            // wrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * Passes the difference time minus origin, with divisor 1,000,000 and the given rounding
     * argument, to TimeUnits.divideCeil, then adds the quotient to base. For example, base 10,
     * time 7,000,000 and origin 2,000,000 send 5,000,000 to be divided.
     */
    public static long offsetTime(long base, long time, long origin, int rounding) {
        return base + TimeUnits.divideCeil(time - origin, 1000000L, rounding);
    }

    /**
     * Runs the block in the caller's context combined with the given one, and returns either the
     * block's result or the coroutine suspension marker.
     */
    public static final Object withContextSuspend(CoroutineContext coroutineContext, Function2 function2, Continuation continuation) {
        CoroutineContext context = continuation.getContext();
        CoroutineContext newCoroutineContext;
        // Contexts without copyable elements are merged with plain plus; otherwise foldCopies
        // merges them so those elements are copied.
        if (!CoroutineContextKt.hasCopyableElements(coroutineContext)) {
            newCoroutineContext = context.plus(coroutineContext);
        } else {
            newCoroutineContext = CoroutineContextKt.foldCopies(context, coroutineContext, false);
        }
        AppLog.checkContext(newCoroutineContext);
        Object result;
        // An unchanged context runs the block directly in a ScopeCoroutine with no dispatch.
        if (newCoroutineContext == context) {
            ScopeCoroutine scopeCoroutine = new ScopeCoroutine<>(newCoroutineContext, continuation);
            result = UndispatchedKt.startUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, function2);
        } else {
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
            // Same interceptor but other elements changed: the block runs undispatched, with
            // thread-context elements installed for the call and restored in finally even if it
            // throws.
            if (Intrinsics.areEqual(newCoroutineContext.get(key), context.get(key))) {
                UndispatchedCoroutine undispatchedCoroutine = new UndispatchedCoroutine<>(newCoroutineContext, continuation);
                Object oldThreadState = ThreadContextKt.updateThreadContext(newCoroutineContext, null);
                try {
                    result = UndispatchedKt.startUndispatchedOrReturn(undispatchedCoroutine, undispatchedCoroutine, function2);
                } finally {
                    ThreadContextKt.restoreThreadContext(newCoroutineContext, oldThreadState);
                }
            } else {
                // A different interceptor needs a dispatch. getResult yields the value if the
                // block already finished, or the suspension marker if not.
                DispatchedCoroutine dispatchedCoroutine = new DispatchedCoroutine<>(newCoroutineContext, continuation);
                LayoutUtils.runSuspendedWith(function2, dispatchedCoroutine, dispatchedCoroutine, null, 4);
                result = dispatchedCoroutine.getResult();
            }
        }
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Scrambles an int's bits by multiplying, rotating left by 15 and multiplying again. Products
     * wrap on overflow, and 0 maps to 0.
     */
    public static int mixHash(int input) {
        return Integer.rotateLeft((int) (input * (-862048943)), 15) * 461845907;
    }

    /**
     * Throws the argument unchanged. The unchecked generic cast lets checked throwables pass
     * without a throws clause; the RuntimeException return type only lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bit 1 of mask swaps in EmptyCoroutineContext and bit 2 swaps in CoroutineStart.DEFAULT. For
     * example, mask 3 ignores both passed arguments and mask 0 uses both; the last parameter is
     * ignored.
     */
    public static Job launchDefault(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 function2, int mask, Object unused) {
        return launchCoroutine(coroutineScope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (mask & 2) != 0 ? CoroutineStart.DEFAULT : coroutineStart, function2);
    }

    /**
     * Returns ConfigHolder's current flag, fetched from ConfigHolder.INSTANCE.get() on each call.
     */
    @Override
    public Object provide() {
        FlagScope scope = KeyRegistry.scope;
        return ConfigHolder.INSTANCE.get().getFlag();
    }

    public static Deferred startCoroutine(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 function2, int mask, Object unused) {
        // Same mask rules as launchDefault.
        if ((mask & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        CoroutineStart start;
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        } else {
            start = coroutineStart;
        }
        // The scope's context and the given one are combined before the coroutine is built.
        CoroutineContext newCoroutineContext = CoroutineContextKt.newCoroutineContext(coroutineScope, coroutineContext);
        // A lazy start gets a coroutine that holds the block until it is started; any other start
        // creates it active and start.invoke begins it at once.
        DeferredCoroutine lazyDeferredCoroutine = start.isLazy() ? new LazyDeferredCoroutine<>(newCoroutineContext, function2) : new DeferredCoroutine<>(newCoroutineContext, true);
        start.invoke(function2, lazyDeferredCoroutine, lazyDeferredCoroutine);
        return lazyDeferredCoroutine;
    }

    /**
     * Rejects measuring a scrollable container with an unbounded maximum along its scroll axis.
     * Integer.MAX_VALUE as max height for Vertical, or as max width for any other orientation,
     * throws IllegalStateException; a null orientation fails the null check first.
     */
    public static final void checkScrollConstraints(long constraints, Orientation orientation) {
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        if (orientation == Orientation.Vertical) {
            if (!(Constraints.getMaxHeight(constraints) != Integer.MAX_VALUE)) {
                throw new IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.".toString());
            }
        } else {
            if (!(Constraints.getMaxWidth(constraints) != Integer.MAX_VALUE)) {
                throw new IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.".toString());
            }
        }
    }

    /**
     * Like startCoroutine without the mask, returning a Job that carries no result value.
     */
    public static final Job launchCoroutine(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 function2) {
        CoroutineContext newCoroutineContext = CoroutineContextKt.newCoroutineContext(coroutineScope, coroutineContext);
        StandaloneCoroutine lazyStandardCoroutine = coroutineStart.isLazy() ? new LazyStandaloneCoroutine(newCoroutineContext, function2) : new StandaloneCoroutine(newCoroutineContext, true);
        coroutineStart.invoke(function2, lazyStandardCoroutine, lazyStandardCoroutine);
        return lazyStandardCoroutine;
    }
}
