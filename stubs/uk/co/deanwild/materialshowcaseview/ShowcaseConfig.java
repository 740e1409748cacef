// Stand-in for the MaterialShowcaseView library (not served): tutorial overlays that dim the screen
// around a target view, show a text and a dismiss button, and run one after another as a sequence
// that is shown once per id.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    private long delay = 0;

    public long getDelay() { return delay; }

    public void setDelay(long delay) { this.delay = delay; }
}
