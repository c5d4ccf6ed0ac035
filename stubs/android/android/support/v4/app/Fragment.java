// Stand-in for the Android support library's Fragment (not served by any registry):
// a thin subclass of the framework's android.app.Fragment, so the framework runs the real lifecycle.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
