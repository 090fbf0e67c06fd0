/*
 * Maps a successful Retrofit response holding a JusoResponse into one RoadAddress per juso entry,
 * and logs the error body on failure, which returns an empty list.
 */
package response.parse

import com.welroza.mybeautip.models.entity.JusoResponse
import com.welroza.mybeautip.models.entity.RoadAddress
import com.welroza.mybeautip.models.entity.AuthKt.showErrorLog
import retrofit2.Response

class JusoAddressMapper {

    fun parseJusoAddresses(response: Response<*>): List<RoadAddress> {
        val addressList = mutableListOf<RoadAddress>()
        if (response.isSuccessful) {
            // A null body on success throws from !!.
            val data = response.body()!! as JusoResponse
            val juso : List<JusoResponse.Juso>? = data.results?.juso
            juso?.let { list ->
                repeat(list.size) {
                    // Each field goes through toString(), so a null value is stored as the text
                    // "null" rather than failing.
                    addressList.add(
                        RoadAddress(
                            roadAddrPart1 = list[it].roadAddrPart1.toString(),
                            roadAddrPart2 = list[it].roadAddrPart2.toString(),
                            zipNo = list[it].zipNo.toString()
                        )
                    )
                }
            }
        }else {
            showErrorLog(response.errorBody())
        }
        return addressList
    }
}
