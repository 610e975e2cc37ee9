/*
 * A singleton placed as the value of events that carry no data.
 */
package com.base.library.eventbus.core

object EmptyMessage
