// Stands in for Anko's Sdk27ServicesKt (org.jetbrains.anko, not served by any registry).
@file:JvmName("Sdk27ServicesKt")
package org.jetbrains.anko

import android.app.NotificationManager
import android.content.Context

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
