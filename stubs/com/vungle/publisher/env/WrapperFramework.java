/* Stand-in for Vungle's SDK. */
package com.vungle.publisher.env;

public enum WrapperFramework {
    /**
     * Only cocos2dx here; the real enum lists other wrapper frameworks too.
     */
    cocos2dx
}
