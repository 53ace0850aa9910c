// Stand-in for the Google Mobile Ads SDK (the served 19.0.1 lacks this API and 25.5.0 needs a
// newer androidx.core): the result of initialisation.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
