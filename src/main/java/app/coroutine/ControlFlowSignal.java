/*
 * Four final Throwable subclasses, each with one shared INSTANCE, so a single object serves every
 * throw of that signal.
 */
package app.coroutine;

import java.io.Serializable;

/**
 * Signal types built on {@link Throwable}, each exposed as a single shared instance.
 */
public abstract class ControlFlowSignal extends Throwable implements Serializable {

    /**
     * Each instance is built once at class load, so any stack trace it carries comes from that
     * point, not from where it is thrown.
     */
    public static final class StopSignal extends ControlFlowSignal {
        public static final StopSignal INSTANCE = new StopSignal();
    }

    public static final class PauseSignal extends ControlFlowSignal {
        public static final PauseSignal INSTANCE = new PauseSignal();
    }

    public static final class ResumeSignal extends ControlFlowSignal {
        public static final ResumeSignal INSTANCE = new ResumeSignal();
    }

    public static final class CancelSignal extends ControlFlowSignal {
        public static final CancelSignal INSTANCE = new CancelSignal();
    }
}
