// Stand-in for the AdMob SDK's AdRequest: only the ErrorCode type that AdListener names.
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
    }
}
