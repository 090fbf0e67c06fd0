/*
 * Builds the Room database stored under the name search-database, with queries allowed on the main
 * thread.
 */
package app.di

import android.content.Context
import androidx.room.Room
import com.welroza.mybeautip.models.SearchDatabase

class SearchDatabaseModule {

    fun provideSearchDatabase(context: Context): SearchDatabase =
            Room.databaseBuilder(
                context,
                SearchDatabase::class.java, "search-database"
            ).allowMainThreadQueries().build()
}
