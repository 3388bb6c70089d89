// Stand-in for the Zenvovel ads SDK (AdSize): loads no ad; a load reports "no fill" to the listener the code registers.
package com.zenvovel.ads;

public enum AdSize {
    HEIGHT_50
}
