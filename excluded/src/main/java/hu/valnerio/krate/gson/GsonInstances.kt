/*
 * Maps a_2 keys to Gson instances; getValue falls back to one shared Gson.
 */
package hu.valnerio.krate.gson

import com.google.gson.Gson

import qc.a_2

private val gson = Gson()
val gsonInstances = mutableMapOf<a_2, Gson>().withDefault { gson }
