/*
 * Supplies the reflected Station type that Gson needs when StationJsonConverter parses JSON.
 */
package com.calteto.data.room

import com.google.gson.reflect.TypeToken

import com.calteto.data.models.Station

class StationTypeToken internal constructor() : TypeToken<Station>()
