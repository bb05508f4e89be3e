// Stand-in for the support library's ActionBar: it hands on to the platform's android.app.ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    /**
     * Unlike appcompat's own ActionBar, this only forwards to the platform bar, which may be null.
     */
    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void hide() {
        actionBar.hide();
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}
