/*
 * Lets the user pick a reservation date and time with four number pickers and passes the chosen
 * moment to the constructor callback as an ISO string. setupPickers fills each picker, either from
 * 14 dates built here or from a string array resource, and keeps that list. onConfirm reads each
 * list at its picker's current value. It rebuilds text in reserveFormat's shape and parses it. It
 * then shows a toast if that moment has passed, and otherwise calls the callback and dismisses.
 */
package app.live.repository

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogLiveReserveDateBinding
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatIsoDateOrDefault
import com.welroza.mybeautip.util.showToastResource
import java.text.SimpleDateFormat
import java.util.Calendar

class ReserveTimeDialog(private val action: (date: String) -> Unit) : HiltFragmentBaseD() {
    lateinit var binding: DialogLiveReserveDateBinding

    /**
     * The date part of each entry, with its four-digit year, two-digit month and day, suffixes and
     * spaces, is exactly 13 characters long. onConfirm keeps only those 13 and drops the weekday.
     */
    private val dateFormat = SimpleDateFormat("yyyy년 MM월 dd일 (EE)")
    /**
     * Because the pattern uses hh and aa, the time array must hold 12-hour values and the meridiem
     * array the locale's AM/PM markers, or parse throws ParseException.
     */
    private val reserveFormat = SimpleDateFormat("yyyy년 MM월 dd일 aa hh:mm")
    /**
     * Index 0 is today, and the date picker's value indexes this list directly.
     */
    private var dates: MutableList<String> = arrayListOf()

    lateinit var time: Array<String>
    lateinit var minute: Array<String>
    lateinit var meridiem: Array<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveReserveDateBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPickers()
        setupListeners()
    }

    private fun setupListeners() {
        binding.tvOk.setOnClickListener { onConfirm(it) }
    }

    private fun onConfirm(view: View) {
        // For example, meridiem index 1, time 03 and minute 30 give the 13-character date part, a
        // space, the marker, a space and 03:30, the same order as reserveFormat.
        val reserve = dates[binding.npDate.value].substring(0,13) + " " +
                meridiem[binding.npMeridiem.value] + " " +
                time[binding.npTime.value] + ":" +
                minute[binding.npMinute.value]
        val reserveDate = reserveFormat.parse(reserve)
        val iso = reserveDate.formatIsoDateOrDefault()
        // Only a moment strictly before now is rejected. The dialog stays open after the toast so
        // another time can be picked.
        val now = Calendar.getInstance().time
        if (reserveDate < now) {
            showToastResource(R.string.liveReserveUnavailable)
        } else {
            action(iso)
            dismiss()
        }
    }

    private fun setupPickers() {
        setupDatePicker()
        setupTimePicker()
        setupMinutePicker()
        setupMeridiemPicker()
    }

    private fun setupDatePicker() {
        // Two weeks of selectable dates, starting today
        for (i in 0 until 14) {
            // Each pass builds a fresh Calendar, so every entry is the current moment plus i days,
            // and i = 13 is the last of the 14.
            val date = Calendar.getInstance()
                .apply { add(Calendar.DAY_OF_YEAR, i) }
                .time

            val formatted = dateFormat.format(date)
            dates.add(formatted)
        }

        binding.npDate.minValue = 0
        binding.npDate.maxValue = dates.size - 1
        // Index 0 shows a fixed label. The other entries drop their first 5 characters, the year
        // and its suffix, leaving month, day and weekday.
        binding.npDate.displayedValues = dates.mapIndexed { index, dateString ->
            if (index == 0) "오늘" else dateString.substring(5)
        }.toTypedArray()
    }

    private fun setupTimePicker() {
        // Picker values 0 to size-1 map one to one onto this array, and onConfirm reads it back by
        // that value.
        time = resources.getStringArray(R.array.reserve_time)
        binding.npTime.minValue = 0
        binding.npTime.maxValue = time.size - 1
        binding.npTime.displayedValues = time
    }

    private fun setupMinutePicker() {
        minute = resources.getStringArray(R.array.reserve_minute)
        binding.npMinute.minValue = 0
        binding.npMinute.maxValue = minute.size - 1
        binding.npMinute.displayedValues = minute
    }

    private fun setupMeridiemPicker() {
        meridiem = resources.getStringArray(R.array.reserve_meridiem)
        binding.npMeridiem.minValue = 0
        binding.npMeridiem.maxValue = meridiem.size - 1
        binding.npMeridiem.displayedValues = meridiem
    }
}
