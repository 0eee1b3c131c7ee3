/*
 * getKoin is a default method, so implementers reach ComponentHolder.instance without an override.
 */
package core

import app.calendar.permission.ComponentHolder
import org.koin.core.Koin

/**
 * Gives a class the app's one Koin, the one KoinInitializer started.
 */
interface ScopeAccessor {
    fun getKoin(): Koin = ComponentHolder.instance
}
