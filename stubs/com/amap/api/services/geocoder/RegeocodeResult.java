// Stand-in for the AMap search SDK's reverse-geocode result: only the type of the listener's callback, since the app starts no reverse geocode.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
