/*
 * Shows the change-password success screen and sends the user back to the login destination from
 * either its main button or its toolbar back icon.
 */
package com.dranolix.quickchat.ui.auth.changepassword

import androidx.navigation.fragment.findNavController
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.ChangePasswordSuccessBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangePasswordSuccessFragment :
    Hilt_ChangePasswordSuccessFragment<ChangePasswordSuccessBinding>(ChangePasswordSuccessBinding::inflate) {

  override fun setup() {
    setClickEvent()
  }

  private fun setClickEvent() {

    binding.btnSendCode.setOnClickListener {
      // With inclusive set to false, the entries above fragmentLogin are popped and the login
      // destination itself stays on top.
      findNavController().popBackStack(R.id.fragmentLogin, false)
    }
    binding.toolBar.imgBack.setOnClickListener {
      findNavController().popBackStack(R.id.fragmentLogin, false)
    }
  }
}
