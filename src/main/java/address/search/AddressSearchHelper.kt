/*
 * Drives address autocomplete for a postal-code field and an address field, shows matches in a
 * popup, and fills the form from the chosen match. bindViews attaches text watchers that debounce
 * input through scheduleSearch, which after 300 ms calls requestAutocomplete; its callback either
 * dismisses the popup or builds it in showSuggestions. Clicking a row runs loadAddressDetails on
 * an IO coroutine, which geocodes the line, resolves a postal code and hands a RoadAddress to
 * fillAddressFields on the main thread. The jobs, the cancellation source and the popup are shared
 * state, so each new search or selection cancels the previous one.
 */
package address.search

import android.content.pm.PackageManager
import android.location.Geocoder
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.LayoutSuggestAddressItemBinding
import app.binding.PopupWindowSuggestAddressBinding
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.welroza.mybeautip.models.entity.PlaceResponse
import com.welroza.mybeautip.models.entity.RoadAddress
import com.welroza.mybeautip.plus.app.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Owns one Places client and the view references given to bindViews; it does nothing until
 * bindViews is called, and release drops those references.
 */
class AddressSearchHelper(context: FragmentActivity) {

    companion object {
        /**
         * Caps the predictions kept per search, which also caps the popup's row count and so its
         * height.
         */
        private const val maxSuggestions = 5
    }

    val activity: FragmentActivity = context
    private var addressInput: EditText? = null
    private var detailAddressInput: EditText? = null
    private var searchInput: EditText? = null
    private var loadingView: View? = null
    private var anchorView: View? = null
    private var listener: AddressSelectionListener? = null
    /**
     * The pending debounced search; replaced on every keystroke, so at most one delayed request is
     * waiting.
     */
    private var searchJob: Job? = null
    /**
     * The geocoding coroutine started by a suggestion click; a new autocomplete request cancels
     * it.
     */
    private var addressJob: Job? = null
    /**
     * Token source of the in-flight autocomplete request, cancelled before the next request
     * starts.
     */
    private var cancellationSource: CancellationTokenSource? = null
    /**
     * Last trimmed postal-code text that was searched or filled in, used to skip searching when
     * the watcher sees the same value again.
     */
    private var lastZipCode = ""
    /**
     * Same role as lastZipCode, but for the address field.
     */
    private var lastQuery = ""
    /**
     * The popup currently shown, or null; dismissSuggestions resets it so isSuggestionsShowing
     * reflects it.
     */
    private var suggestionPopup: PopupWindow? = null
    private var placesClient: PlacesClient? = null

    /**
     * Places is initialized once per process, so a second helper reuses the existing setup and
     * only creates its own client.
     */
    init {
        if (!Places.isInitialized()) {
            val packageManager = activity.packageManager
            val applicationInfo = packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
            // The Places API key is stored encoded in the manifest meta-data.
            Places.initialize(
                activity,
                String(
                    Base64.decode((applicationInfo.metaData["sg.belive.map_api"] as? String).orEmpty(), Base64.DEFAULT),
                    Charsets.UTF_8,
                ),
            )
        }
        placesClient = Places.createClient(activity)
    }

    /**
     * Must run before any search happens, because the watchers are only attached here.
     */
    fun bindViews(etSearch: EditText, etAddress1: EditText, etAddress2: EditText) {
        this.searchInput = etSearch
        this.addressInput = etAddress1
        this.detailAddressInput = etAddress2

        bindSearchInputWatcher()
        bindAddressInputWatcher()
    }

    /**
     * Schedules a search whenever the address field's trimmed text changes to a new non-empty
     * value, and clears everything when the field empties.
     */
    private fun bindAddressInputWatcher() {
        this.addressInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: android.text.Editable?) {
                if (s == null) {
                    cancelJobs()
                    dismissSuggestions()
                } else {
                    // Trimming means adding only trailing spaces to "Main Rd" gives the same
                    // value, so no new request is made.
                    val newValue = s.toString().trim()
                    if (newValue.isEmpty()) {
                        cancelJobs()
                        dismissSuggestions()
                    } else {
                        if (lastQuery.isEmpty() || newValue != lastQuery) {
                            // The untrimmed text is sent as the query, while the trimmed text is
                            // what gets remembered and compared.
                            scheduleSearch(s.toString()) { result ->
                                if (result.isEmpty()) {
                                    dismissSuggestions()
                                } else {
                                    showSuggestions(result)
                                }
                            }
                            // Recorded right after scheduling, so a later edit back to this same
                            // text is skipped until the value changes.
                            lastQuery = newValue
                        }
                    }
                }
            }
        })
    }

    /**
     * Same flow as the address watcher but keyed on lastZipCode; both share searchJob, so typing
     * in one field cancels a pending search started from the other.
     */
    private fun bindSearchInputWatcher() {
        this.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: android.text.Editable?) {
                if (s == null) {
                    cancelJobs()
                    dismissSuggestions()
                } else {
                    val newValue = s.toString().trim()
                    if (newValue.isEmpty()) {
                        cancelJobs()
                        dismissSuggestions()
                    } else {
                        if (lastZipCode.isEmpty() || newValue != lastZipCode) {
                            scheduleSearch(s.toString()) { result ->
                                if (result.isEmpty()) {
                                    dismissSuggestions()
                                } else {
                                    showSuggestions(result)
                                }
                            }
                            lastZipCode = newValue
                        }
                    }
                }
            }
        })
    }

    /**
     * Sets the top reference used by showSuggestions to decide placement; without it the reference
     * point stays at screen y = 0.
     */
    fun setAnchorView(view: View) {
        this.anchorView = view
    }

    /**
     * Builds a fresh popup each time rather than updating the old one; rows are always placed
     * relative to searchInput, even when the address field triggered the search.
     */
    private fun showSuggestions(list: List<RoadAddress>) {
        dismissSuggestions()

        val item = searchInput ?: return
        val inflater = LayoutInflater.from(item.context)
        val popupBinding = PopupWindowSuggestAddressBinding.inflate(
            LayoutInflater.from(item.context),
        )
        // The popup matches the search field's current pixel width, so it needs a laid-out field
        // to get a non-zero width.
        val popupWidth = item.width
        val suggestionPopupWindow = PopupWindow(
            popupBinding.root,
            popupWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false,
        )

        for (entry in list) {
            val itemBinding = LayoutSuggestAddressItemBinding.inflate(
                inflater,
                popupBinding.loContainer,
                false,
            )
            itemBinding.text.text = entry.addressLine
            // Each row captures its own entry, so a click passes exactly the RoadAddress shown in
            // that row.
            itemBinding.root.setOnClickListener { onSuggestionClicked(this, entry, it) }
            popupBinding.loContainer.addView(itemBinding.root)
        }

        val itemLoc = IntArray(2)
        item.getLocationOnScreen(itemLoc)
        val res = item.context.resources
        val height = res.getDimensionPixelOffset(R.dimen.item_suggestion_address_height)
        // Height is estimated rather than measured: with 5 rows and a row height of 48 px,
        // popupHeight is 240.
        val popupHeight = height * list.size
        val anchorLoc = IntArray(2)
        // If no anchor view was set, anchorLoc stays [0, 0].
        anchorView?.getLocationOnScreen(anchorLoc)
        // Show the popup above the search field when it fits between the anchor and the field.
        if (itemLoc[1] <= (anchorLoc[1] + popupHeight)) {
            // Example: field top at y = 300 and anchor at y = 100 gives 300 <= 340, so there is no
            // room above and the popup drops below the field.
            suggestionPopupWindow.showAsDropDown(item)
        } else {
            // Example: field top at 500 gives 500 > 340, so the popup is placed at y = 500 − 240 −
            // margin, directly above the field.
            val vertOff = res.getDimensionPixelOffset(R.dimen.item_suggestion_address_margin)
            suggestionPopupWindow.showAtLocation(
                item,
                0,
                itemLoc[0],
                itemLoc[1] - popupHeight - vertOff,
            )
        }
        suggestionPopup = suggestionPopupWindow
    }

    /**
     * Loads details for the clicked entry and closes the popup; the clicked view is not used.
     */
    private fun onSuggestionClicked(
        helper: AddressSearchHelper,
        loc: RoadAddress,
        view: View,
    ) {
        helper.selectAddress(loc)
        helper.dismissSuggestions()
    }

    /**
     * Resolves a clicked prediction into full form values off the main thread, since Geocoder
     * calls block. Any exception falls back to the prediction text and its original zipNo.
     */
    private fun loadAddressDetails(address: RoadAddress) {
        loadingView?.visibility = View.VISIBLE
        addressJob?.cancel()
        addressJob = activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val addressLine = address.addressLine ?: ""
                // Asks for one match; the first result drives both the split address and the
                // postal code.
                val geocoder = Geocoder(activity).getFromLocationName(addressLine, 1)
                val firstResult = geocoder?.firstOrNull()
                // Tries the geocoder's postal code first, and only calls fetchPostalCode when that
                // code is null or empty.
                val postalCode = if (firstResult?.postalCode.isNullOrEmpty()) {
                    fetchPostalCode(address.placeId)
                } else {
                    firstResult?.postalCode
                }

                if (firstResult != null) {
                    var roadAddress1 = ""
                    var roadAddress2 = firstResult.subLocality ?: ""
                    if (firstResult.maxAddressLineIndex >= 0) {
                        val addrLine0 = firstResult.getAddressLine(0) ?: ""
                        if (addrLine0.isNotEmpty()) {
                            address.addressLine = addrLine0
                        }

                        // Example: "12 Main Rd, Bang Rak, City" gives part1 "12 Main Rd"; part2
                        // becomes "Bang Rak" only when subLocality was missing.
                        val split = addrLine0.split(",")
                        if (split.isNotEmpty()) {
                            roadAddress1 = split.firstOrNull()?.trim() ?: ""
                            if (roadAddress2.isEmpty()) {
                                roadAddress2 = split.getOrNull(1)?.trim() ?: ""
                            }
                        }
                    }

                    // If no usable first line came back, the prediction text is kept so the
                    // address field is never left blank by this path.
                    if (roadAddress1.isEmpty()) {
                        roadAddress1 = addressLine
                    }

                    val newAddress = RoadAddress(
                        placeId = address.placeId,
                        roadAddrPart1 = roadAddress1,
                        roadAddrPart2 = roadAddress2,
                        zipNo = postalCode,
                    )

                    withContext(Dispatchers.Main) {
                        this@AddressSearchHelper.fillAddressFields(newAddress)
                    }
                } else {
                    // With no geocoder match, the whole prediction text goes to part1, part2 stays
                    // empty, and the code from fetchPostalCode is kept.
                    val fallback = RoadAddress(
                        placeId = address.placeId,
                        roadAddrPart1 = addressLine,
                        roadAddrPart2 = "",
                        zipNo = postalCode,
                    )
                    withContext(Dispatchers.Main) {
                        this@AddressSearchHelper.fillAddressFields(fallback)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Uses address.zipNo, which is "" for entries built from autocomplete predictions.
                val fallback = RoadAddress(
                    placeId = address.placeId,
                    roadAddrPart1 = address.addressLine ?: "",
                    roadAddrPart2 = "",
                    zipNo = address.zipNo,
                )
                withContext(Dispatchers.Main) {
                    this@AddressSearchHelper.fillAddressFields(fallback)
                }
            }
        }
    }

    /**
     * Must be called from a coroutine off the main thread because it awaits the Places task and
     * may call the blocking reverse geocoder. Returns null when the client is missing or both
     * lookups find nothing.
     */
    private suspend fun fetchPostalCode(placeId: String): String? {
        val fetchRequest = FetchPlaceRequest.builder(
            placeId,
            listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS_COMPONENTS,
            ),
        ).build()

        val fetchPlaceDetailsTask = placesClient?.fetchPlace(fetchRequest)
        val fetchResponse = if (fetchPlaceDetailsTask != null) {
            fetchPlaceDetailsTask.await()
        } else {
            null
        }

        // Takes the first address component whose types include "postal_code" and uses its name as
        // the code.
        val components = fetchResponse?.place?.addressComponents?.asList()
        val postalCode = components
            ?.firstOrNull { it.types.contains("postal_code") }
            ?.name

        if (postalCode != null) {
            return postalCode
        }

        // Fall back to reverse geocoding the place's coordinates.
        val latLng = fetchResponse?.place?.latLng
        if (latLng != null) {
            val geocoder =
                Geocoder(activity, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1)
            // Reverse-geocodes with the device's default locale and keeps the first result that
            // carries a postal code.
            return geocoder?.firstOrNull { it.postalCode != null }?.postalCode
        }

        return null
    }

    /**
     * Must run on the main thread because it writes to views and calls the listener.
     */
    private fun fillAddressFields(address: RoadAddress) {
        loadingView?.visibility = View.GONE
        // lastQuery and lastZipCode are set before setText, because setText fires the watchers;
        // with matching values they skip a new search instead of reopening the popup.
        lastQuery = address.roadAddrPart1?.trim().orEmpty()
        addressInput?.setText(address.roadAddrPart1)
        detailAddressInput?.setText(address.roadAddrPart2)
        lastZipCode = address.zipNo.orEmpty()
        searchInput?.setText(address.zipNo)
        // The listener gets the resolved RoadAddress after all fields are written.
        listener?.onAddressSelected(address)
    }

    /**
     * Sends one prediction request and reports at most maxSuggestions entries through the
     * callback, or an empty list on failure or when there is no client. The callback runs from the
     * Task listeners.
     */
    private fun requestAutocomplete(
        keyword: String,
        callback: (List<RoadAddress>) -> Unit,
    ) {
        // Starting a new search stops any detail lookup still running and aborts the previous
        // request through its token.
        addressJob?.cancel()
        cancellationSource?.cancel()

        val placesClient = placesClient
        if (placesClient == null) {
            callback(emptyList())
            return
        }

        // A new session token is made for every request, so no two requests share a session.
        val sessionToken = AutocompleteSessionToken.newInstance()
        val southwest = LatLng(-33.880490, 151.184363)
        val northeast = LatLng(-33.858754, 151.229596)
        val bounds = RectangularBounds.newInstance(southwest, northeast)
        // Stored so that cancelJobs or the next request can abort this request before it
        // completes.
        val cancellationTokenSource = CancellationTokenSource()

        cancellationSource = cancellationTokenSource
        placesClient
            .findAutocompletePredictions(
                FindAutocompletePredictionsRequest.builder()
                    .setLocationBias(bounds)
                    .setCountry("TH")
                    .setTypeFilter(TypeFilter.ADDRESS)
                    .setSessionToken(sessionToken)
                    .setQuery(keyword)
                    .setCancellationToken(cancellationTokenSource.token)
                    .build(),
            )
            .addOnSuccessListener { response ->
                callback(
                    response.autocompletePredictions
                        .map {
                            // Each prediction becomes one display line, "primary - secondary",
                            // which is later shown as the row text.
                            PlaceResponse(
                                placeId = it.placeId,
                                addressValue = "${it.getPrimaryText(null)} - ${it.getSecondaryText(null)}",
                            )
                        }
                        .take(AddressSearchHelper.maxSuggestions)
                        .map {
                            // Only the place id and display line are known here; the address parts
                            // and zip stay empty until loadAddressDetails fills them.
                            val entry = RoadAddress(
                                placeId = it.placeId,
                                roadAddrPart1 = "",
                                roadAddrPart2 = "",
                                zipNo = "",
                            )
                            entry.addressLine = it.addressValue
                            entry
                        },
                )
            }
            .addOnFailureListener { e -> handleAutocompleteError(callback, e) }
    }

    /**
     * An error looks the same as no results to the watchers, which then dismiss the popup.
     */
    private fun handleAutocompleteError(
        callback: (List<RoadAddress>) -> Unit,
        e: Exception,
    ) {
        Timber.e(e)
        callback(emptyList())
    }

    /**
     * Debounces input: each call cancels the previous delayed job, so typing five characters
     * within 300 ms sends only the last one.
     */
    fun scheduleSearch(
        keyword: String,
        resultBlock: (List<RoadAddress>) -> Unit,
    ) {
        searchJob?.cancel()
        dismissSuggestions()
        // The job is tied to the activity's lifecycle scope, so it is cancelled when the activity
        // is destroyed.
        searchJob = activity.lifecycleScope.launch {
            delay(300L)
            requestAutocomplete(keyword, resultBlock)
        }
    }

    private fun selectAddress(address: RoadAddress) {
        loadAddressDetails(address)
    }

    fun setListener(listener: AddressSelectionListener?) {
        this.listener = listener
    }

    /**
     * Stops the pending search, the in-flight request and any detail lookup, and clears their
     * references so later cancels become no-ops.
     */
    fun cancelJobs() {
        addressJob?.cancel()
        addressJob = null
        searchJob?.cancel()
        searchJob = null
        cancellationSource?.cancel()
        cancellationSource = null
    }

    fun dismissSuggestions() {
        suggestionPopup?.dismiss()
        suggestionPopup = null
    }

    /**
     * Returns false when no popup exists, and also when it exists but is no longer showing.
     */
    fun isSuggestionsShowing(): Boolean {
        return suggestionPopup?.isShowing == true
    }

    /**
     * After this, fillAddressFields has no fields to write and no listener to notify, because
     * every view call is null-safe.
     */
    fun release() {
        dismissSuggestions()
        listener = null
        searchInput = null
        addressInput = null
        detailAddressInput = null
    }

    /**
     * Receives the final resolved address after each completed selection.
     */
    interface AddressSelectionListener {
        fun onAddressSelected(address: RoadAddress)
    }
}
