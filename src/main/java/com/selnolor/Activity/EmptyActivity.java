/*
 * An activity with no behaviour beyond the defaults of Activity.
 */
package com.selnolor.Activity;

import android.app.Activity;

public class EmptyActivity  extends Activity{
}
