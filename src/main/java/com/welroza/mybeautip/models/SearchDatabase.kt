package com.welroza.mybeautip.models

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welroza.mybeautip.api.SearchDao
import com.welroza.mybeautip.models.entity.SearchEntity

/**
 * The on-device search history: one table of searched keywords. Room builds it through
 * SearchDatabase_Impl.
 */
@Database(entities = [SearchEntity::class], version = 1, exportSchema = false)
abstract class SearchDatabase : RoomDatabase() {
    abstract fun getSearchDao(): SearchDao
}
