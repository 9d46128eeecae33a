// Stand-in for the Facebook SDK's callback manager (the stand-in login answers at once, so no activity result is forwarded).
package com.facebook;

public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
