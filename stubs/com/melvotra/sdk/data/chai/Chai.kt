// Stands for the Chai data classes of the bundled Iamport payment SDK (com.melvotra.sdk.data.chai, not in the
// tree). The SDK's Retrofit interfaces (IamportApi, ChaiApi) name them; nothing reads their fields, and the
// Chai servers can't be reached here, so they are plain types.
package com.melvotra.sdk.data.chai.request

/** Body of POST /chai_payments/prepare. */
class PrepareRequest
