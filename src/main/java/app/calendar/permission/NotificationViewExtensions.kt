/*
 * Small helpers for building notification views.
 */
package app.calendar.permission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates layout with this as parent, without attaching it. */
fun ViewGroup.inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

/**
 * Pixels as an unrounded float: 8dp at density 2 gives 16f.
 */
fun Context.dimenPx(dimen: Int) = resources.getDimension(dimen)
