/*
 * Declares the Room queries for stored search keywords: read the newest entries up to a limit,
 * save one, delete one, or delete every row.
 */
package com.welroza.mybeautip.api;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welroza.mybeautip.models.entity.SearchEntity;

import java.util.List;

@Dao
public interface SearchDao {

    @Query("SELECT * FROM SearchEntity ORDER BY date DESC LIMIT :limit ")
    List<SearchEntity> getSavedKeyword(int limit);

    /**
     * A conflicting row is replaced rather than rejected, so saving an existing keyword again
     * overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveKeyword(SearchEntity searchEntity);

    @Delete
    void deleteKeyword(SearchEntity searchEntity);

    @Query("DELETE FROM SearchEntity")
    void deleteAllItem();
}
