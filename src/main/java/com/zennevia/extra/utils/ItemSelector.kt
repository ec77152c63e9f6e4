package com.zennevia.extra.utils

import app.model3.User

/**
 * The most recently updated user that is neither blocked nor locked, or null when there is none.
 */
fun findNewestActive(users: List<User>?): User? =
    users?.filter { !it.isBlocked && !it.isLocked }?.maxByOrNull { it.lastUpdateTimestamp }
