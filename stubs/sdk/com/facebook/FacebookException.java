// Stand-in for the Facebook SDK's error.
package com.facebook;

public class FacebookException extends RuntimeException {
}
