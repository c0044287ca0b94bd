/*
 * Gives access to an SdkInitializer through getTimer and an SdkComponents2 through getState.
 */
package app.ads4;

public interface SessionComponents {
    SdkInitializer getTimer();

    SdkComponents2 getState();
}
