package address.search;

import core.Unit;
import coroutines.Continuation;
import flow.FlowBuilder;
import flow.FollowFlowProvider;
import flow.MutableEventFlow;
import flow.SharedFlowFactory;
import intrinsics.CoroutineSingletons;

public final class EventFlowEmitter {
    /**
     * The arguments 0, 0, null with mask 7 let the factory use its own defaults for all three
     * parameters.
     */
    private final MutableEventFlow mutableEvents = SharedFlowFactory.create$default(0, 0, null, 7, null);
    private final FollowFlowProvider events;

    public EventFlowEmitter() {
        // Callers receive only the read-only view, so every emission goes through emit.
        this.events = FlowBuilder.asSharedFlow(this.mutableEvents);
    }

    public final FollowFlowProvider getEvents() {
        return this.events;
    }

    public final Object emit(Object obj, Continuation continuation) {
        Object emit = this.mutableEvents.emit(obj, continuation);
        // Hands back the suspended marker unchanged so the caller suspends, and otherwise reports
        // completion as Unit.
        return emit == CoroutineSingletons.getCoroutineSuspended() ? emit : Unit.INSTANCE;
    }
}
