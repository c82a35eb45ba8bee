// Stand-in for the B4A geocoder library's AddressWrapper: wraps android.location.Address.
package uk.co.martinpearman.b4a.location;

import android.location.Address;
import anywheresoftware.b4a.AbsObjectWrapper;

public class AddressWrapper extends AbsObjectWrapper<Address> {
    public String getFeatureName() { return getObject().getFeatureName(); }
}
