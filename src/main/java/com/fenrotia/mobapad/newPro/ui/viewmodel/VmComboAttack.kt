/*
 * Open view model that adds no members to BaseViewModel; subclasses can extend it.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application

import me.goldze.mvvmhabit.base.BaseViewModel

open class VmComboAttack(application: Application) : BaseViewModel(application)
