/*
 * Shows the end-of-live screen, reading a duration and a cancel flag from the fragment arguments
 * in onCreate, then using them in onViewCreated to choose the message and button text and to show
 * the formatted duration. The button and the back key both navigate up. Only when the live was
 * cancelled does the button also navigate to the global live destination.
 */
package com.welroza.mybeautip.domain.live.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.live.data.LiveFinishFragmentBase
import app.binding.FragmentLiveFinishBinding
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatDuration
import address.search.findNavController as navController

class LiveFinishFragment : LiveFinishFragmentBase() {
    lateinit var binding: FragmentLiveFinishBinding

    private var liveTime = 0L
    private var liveCancel = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fall back to 0 and false, so a screen opened without a bundle shows
        // the finished message.
        liveTime = this.arguments?.getLong("liveTime") ?: 0L
        liveCancel = this.arguments?.getBoolean("liveCancel") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLiveFinishBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (liveCancel) {
            binding.liveMessage.text = getString(R.string.liveCanceled)
            binding.okButton.text = getString(R.string.moveOtherLive)
        } else {
            binding.liveMessage.text = getString(R.string.liveFinished)
            binding.okButton.text = getString(R.string.btnOk)
        }

        binding.liveTime.text = liveTime.formatDuration()

        binding.okButton.setOnClickListener { onFinishClick(it) }

        // Tied to viewLifecycleOwner, the callback is removed with the view; being enabled from
        // the start, it replaces the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })
    }

    private fun onFinishClick(view: View) {
        findNavController().navigateUp()

        // A cancelled live sends the user on to another live
        if (liveCancel) {
            // This follows navigateUp, so the live destination is opened after this screen has
            // been left.
            navigateToLive()
        }
    }

    private fun navigateToLive() {
        navController().navigate(R.id.action_global_liveFragment)
    }
}
