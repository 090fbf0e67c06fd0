/*
 * Implements OrderDataSource, holding an ApiService and an Android Context as private properties.
 */
package app.order

import android.content.Context
import com.welroza.mybeautip.api.ApiService

class OrderDataSourceImpl(
    private val service: ApiService,
    private val context: Context
) : OrderDataSource {

}
