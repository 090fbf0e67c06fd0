/*
 * Shapes an address-search response into a results object that holds a Common summary and a list
 * of Juso address entries. The mutable properties have private setters, so outside code can only
 * read them.
 */
package com.welroza.mybeautip.models.entity

class JusoResponse {

    var results: Results ?= null
        private set

    /**
     * Both fields start as null and stay null unless set from inside this class.
     */
    class Results {
        var common: Common? = null
            private set
        var juso: List<Juso>? = null
            private set
    }

    /**
     * Carries the paging counts along with an error code and an error message.
     */
    class Common(val totalCount: Int,
                 val currentPage: Int,
                 val countPerPage: Int,
                 val errorCode: String,
                 val errorMessage: String)

    /**
     * Every field is nullable with a null default, so an entry can be built with any subset of
     * them.
     */
    class Juso(val roadAddr: String? = null,
               val roadAddrPart1: String? = null,
               val roadAddrPart2: String? = null,
               val jibunAddr: String? = null,
               val engAddr: String? = null,
               val zipNo: String? = null,
               val admCd: String? = null,
               val rmMgtSn: String? = null,
               val bdMgtSn: String? = null,
               val detBdNmList: String? = null)

}
