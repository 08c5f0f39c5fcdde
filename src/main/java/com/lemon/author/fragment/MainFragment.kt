package com.lemon.author.fragment

import android.Manifest
import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AccountAdapter
import app.adapter.BindingAdapter
import app.ui.recycler.ConcatDragCallback
import com.belrinia.base.fragment.CCBaseFragment
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.dragswipe.listener.DragAndSwipeDataCallback
import com.lemon.author.R
import com.lemon.author.activity.AccountDetailActivity
import com.lemon.author.activity.FAQGuideActivity
import com.lemon.author.activity.SubscribeWXActivity
import com.lemon.author.databinding.EmptyMainBinding
import com.lemon.author.databinding.FragmentMainBinding
import com.lemon.author.dialog.AlertDialog
import com.lemon.author.dialog.AlertWithButtonDialog
import com.lemon.author.dialog.LoadingDialog
import com.lemon.author.dialog.MultiAddPopWindow
import com.lemon.author.dialog.MultiFunctionPopWindow
import com.lemon.author.dialog.PermissionTipPopup
import com.lemon.author.dialog.SuccessDialog
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.handlerScanData
import com.lemon.author.ext.currentTimeMillis
import com.lemon.author.ext.otpCode
import com.lemon.author.ext.requestImagePermission
import com.lemon.author.ext.saveAccount
import com.lemon.author.http.response.Account
import com.lemon.author.vm.AccountViewModel
import kotlinx.coroutines.launch
import navigation.launchActivity
import session.UserSession

/**
 * Runs the main account list. It mirrors AppViewModel.accountsLiveData into its own accounts list,
 * shows AccountAdapter when that list has entries and a one-row empty page otherwise, and routes
 * taps, long presses and child clicks to copying a code, opening AccountDetailActivity or a delete
 * confirmation. Accounts are added by scan, image pick or manual entry; scan results return
 * through scanLauncher, and saveLauncher saves successDialog.account once a launched screen
 * returns with the user signed in. Edit mode suspends list refreshes and enables drag sorting,
 * with each move applied both in the adapter and in AppViewModel.
 */
class MainFragment : CCBaseFragment<FragmentMainBinding>() {

    /**
     * A copy of AppViewModel's list: on a drag the adapter swaps these items and
     * AppViewModel.swapAccounts swaps its own.
     */
    val accounts = mutableListOf<Account>()

    /**
     * The adapter is given this same list object, so clearing and refilling accounts in
     * setAccounts changes what it shows without needing a new adapter.
     */
    private val accountAdapter by lazy { AccountAdapter(accounts) }

    // 没有账号时换上的空页面：扫码 / 手动 / 相册添加，以及使用帮助
    val emptyAdapter: RecyclerView.Adapter<*> by lazy {
        // getItemCount is 1 and onBindViewHolder does nothing, so the page is one static row whose
        // click handlers are attached once, when its holder is created.
        object : RecyclerView.Adapter<BindingAdapter.BindingViewHolder<EmptyMainBinding>>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingAdapter.BindingViewHolder<EmptyMainBinding> {
                val emptyBinding = EmptyMainBinding.inflate(layoutInflater, parent, false)
                emptyBinding.emptyIvAdd.setOnClickListener { scan() }
                emptyBinding.emptyIvAddManual.setOnClickListener { addManually() }
                emptyBinding.emptyIvAddPhoto.setOnClickListener { pickImage() }
                emptyBinding.emptyTvHelp.setOnClickListener { launchActivity(FAQGuideActivity::class.java) }
                return BindingAdapter.BindingViewHolder(emptyBinding)
            }

            override fun onBindViewHolder(holder: BindingAdapter.BindingViewHolder<EmptyMainBinding>, position: Int) {
            }

            override fun getItemCount() = 1
        }
    }

    val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    val alertDialog: AlertDialog by lazy { AlertDialog(requireContext()) }

    /**
     * Shared with the scan flow: handlerScanData receives it, and saveLauncher later reads its
     * account.
     */
    val successDialog: SuccessDialog by lazy { SuccessDialog(requireContext()) }

    private val deleteDialog: AlertWithButtonDialog by lazy { AlertWithButtonDialog(requireContext()) }

    private val permissionTipPopup: PermissionTipPopup by lazy { PermissionTipPopup(requireActivity()) }

    private val multiAddPopWindow: MultiAddPopWindow by lazy { MultiAddPopWindow(requireActivity()) }

    private val multiFunctionPopWindow: MultiFunctionPopWindow by lazy { MultiFunctionPopWindow(requireActivity()) }

    // 编辑模式下长按拖动排序
    private val dragCallback: ConcatDragCallback by lazy {
        // Long-press drag starts disabled; the edit button turns it on and off together with
        // isEditMode.
        ConcatDragCallback().apply {
            setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            setLongPressDragEnabled(false)
            setDataCallback(object : DragAndSwipeDataCallback {
                override fun dataMove(fromPosition: Int, toPosition: Int) {
                    accountAdapter.onItemMoved(fromPosition, toPosition)
                }

                override fun dataRemoveAt(position: Int) {
                }
            })
        }
    }

    val accountViewModel: AccountViewModel by lazy { getViewModel(AccountViewModel::class.java) }

    // 未登录时扫到的账号：登录回来后再保存
    val saveLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // This runs whatever result code the launched screen returns; the pending account is saved
        // only if the user is now signed in, and both dismiss actions close successDialog.
        if (UserSession.isLoggedIn()) {
            saveAccount(successDialog.account, loadingDialog, accountViewModel, LoginDismissAction(this), LoginDismissAction(this))
        }
    }

    // 扫码返回后解析二维码并添加账号
    val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data
        // A cancelled scan or a result without data is ignored.
        if (it.resultCode == Activity.RESULT_OK && data != null) {
            handlerScanData(data, alertDialog, successDialog, loadingDialog, accountViewModel, saveLauncher)
        }
    }

    // 相册选图后识别其中的二维码
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The loading dialog is shown before the coroutine starts; PickImageAction then runs
            // in fragmentScope with this fragment and the chosen Uri.
            loadingDialog.show()
            fragmentScope.launch { PickImageAction(this@MainFragment, uri)() }
        }
    }

    override fun initView() {
        binding.apply {
            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = accountAdapter
            // The touch helper is attached once here; edit mode only switches whether a long press
            // starts a drag.
            dragCallback.attachToRecyclerView(rv)

            // 添加账号
            ivAdd.setOnClickListener {
                multiAddPopWindow.showAsDropDown(ivAdd, 0, 0, Gravity.END)
            }
            // 编辑：拖动排序、删除
            ivEdit.setOnClickListener {
                // Every row is rebound so the adapter can redraw for the new mode; while
                // isEditMode is true, setAccounts skips incoming list updates.
                accountAdapter.isEditMode = !accountAdapter.isEditMode
                ivEdit.isSelected = accountAdapter.isEditMode
                dragCallback.setLongPressDragEnabled(accountAdapter.isEditMode)
                accountAdapter.notifyDataSetChanged()
            }
            // 订阅
            ivCrown.setOnClickListener {
                launchActivity(SubscribeWXActivity::class.java)
            }
        }

        // Rows of pop_multi_add: scan 0, photo 1, manual 2.
        multiAddPopWindow.onItemSelected = { index ->
            when (index) {
                0 -> scan()
                1 -> pickImage()
                2 -> addManually()
            }
        }
        // Indexes 1 and 2 both open the detail screen for the chosen account; 3 asks for
        // confirmation before deleting.
        multiFunctionPopWindow.onItemSelected = { index, account ->
            when (index) {
                0 -> copyCode(account)
                1, 2 -> startActivity(AccountDetailActivity.createIntent(requireContext(), account))
                3 -> showDeleteDialog(account)
            }
        }

        // 点击复制验证码，长按弹出菜单；编辑模式下行只响应箭头和删除
        accountAdapter.setOnItemClickListener { _, _, position ->
            if (!accountAdapter.isEditMode) {
                // position indexes accounts directly, which works because the adapter shows this
                // same list.
                copyCode(accounts[position])
            }
        }
        accountAdapter.setOnItemLongClickListener { _, view, position ->
            if (!accountAdapter.isEditMode) {
                multiFunctionPopWindow.account = accounts[position]
                multiFunctionPopWindow.showAsDropDown(view, 0, 0, Gravity.CENTER_HORIZONTAL)
            }
            // Returning true consumes the long press even in edit mode, where nothing else
            // happens.
            true
        }
        accountAdapter.addOnItemChildClickListener(R.id.iv_arrow) { _, _, position ->
            startActivity(AccountDetailActivity.createIntent(requireContext(), accounts[position]))
        }
        accountAdapter.addOnItemChildClickListener(R.id.iv_delete) { _, _, position ->
            showDeleteDialog(accounts[position])
        }
        accountAdapter.addOnItemChildClickListener(R.id.layout_delete) { _, _, position ->
            showDeleteDialog(accounts[position])
        }
        // Keeps AppViewModel's order in step with the adapter, so the next refresh after a drag
        // does not put the old order back.
        accountAdapter.setOnItemMovedListener { from, to ->
            appViewModel().swapAccounts(from, to)
        }

        appViewModel().accountsLiveData.observe(this, FunctionObserver {
            // Observed with the fragment as lifecycle owner; the unchecked cast takes the value as
            // a list of Account.
            setAccounts(it as List<Account>)
        })
    }

    override fun onResume() {
        super.onResume()
        // 权限申请结束回到页面时收起权限说明
        permissionTipPopup.dismiss()
    }

    /**
     * Updates that arrive in edit mode are dropped, not queued; the list changes again only when a
     * new LiveData value comes after edit mode ends.
     */
    private fun setAccounts(list: List<Account>) {
        // 编辑模式下不刷新，以免打断拖动
        if (accountAdapter.isEditMode) {
            return
        }
        accounts.clear()
        accounts.addAll(list)
        // An empty list swaps in emptyAdapter, so deleting the last account switches from rows to
        // the add page; rv's adapter is reassigned only when it actually changes.
        val adapter = if (accounts.isEmpty()) emptyAdapter else accountAdapter
        if (binding.rv.adapter != adapter) {
            binding.rv.adapter = adapter
        }
        // Whichever adapter is active is fully rebound; no item-level change events are sent.
        adapter.notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        if (loading) loadingDialog.show() else loadingDialog.dismiss()
    }

    private fun copyCode(account: Account) {
        // After copying the current code, the copy time is recorded under secretId. A later copy
        // of the same account replaces the earlier timestamp, and the whole list is rebound.
        ClipboardUtils.copyText(account.otpCode)
        ToastUtils.showShort(getString(R.string.copied))
        // AccountAdapter 据此在该行显示“已复制”
        accountAdapter.copyTimestamps = accountAdapter.copyTimestamps + (account.secretId to currentTimeMillis())
        accountAdapter.notifyDataSetChanged()
    }

    // 扫码添加：未授权时先说明相机权限的用途
    private fun scan() {
        // The tip only explains the request. CameraPermissionAction runs whether or not the
        // permission is already granted, and onResume dismisses the tip on return.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            permissionTipPopup.tip = getString(R.string.camera_permission_tip)
            permissionTipPopup.showAtLocation(binding.root, Gravity.TOP, 0, 0)
        }
        CameraPermissionAction(this)()
    }

    private fun pickImage() {
        requestImagePermission { granted ->
            if (granted) {
                // A denied request does nothing; GetContent is limited to image MIME types.
                pickImageLauncher.launch("image/*")
            }
        }
    }

    private fun addManually() {
        // Called without an account, unlike the edit paths above, which pass the selected one.
        startActivity(AccountDetailActivity.createIntent(requireContext()))
    }

    private fun showDeleteDialog(account: Account) {
        deleteDialog.message = getString(R.string.delete_msg)
        deleteDialog.confirmText = getString(R.string.delete)
        // The dialog instance is shared, so onConfirm is replaced on each call and confirming acts
        // only on the most recently chosen account.
        deleteDialog.onConfirm = {
            loadingDialog.show()
            accountViewModel.deleteAccount(account, false, DeleteDialogCallback(this))
        }
        deleteDialog.show()
    }
}
