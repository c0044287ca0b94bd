// Stand-in for animation-core's disposable-effect result that ties one animation to its infinite transition (internal in the served library).
package animation;

public final class PopupListView {
    public final SliderState state;
    public final SliderState.Values values;

    public PopupListView(SliderState state, SliderState.Values values) {
        this.state = state;
        this.values = values;
    }
}
