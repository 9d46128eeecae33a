// Stand-in for the Meiqia SDK's rules for routing a chat to an agent group.
package com.meiqia.core;

public enum MQScheduleRule {
    REDIRECT_GROUP
}
