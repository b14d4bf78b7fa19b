/*
 * Lets the user pick orders to invoice from a paged, pull-to-refresh list, then opens the invoice
 * screen with the chosen ids and total amount. OrderPresenter2 loads pages and answers through
 * showOrders or showError. currentPage counts the pages already shown: loadOrders asks for
 * currentPage + 1, and showOrders increments it. Resetting it to 0 makes the next response replace
 * the list instead of appending to it. The adapter reports selection changes through
 * onSelectionChanged, which controls the next-step button. The invoice screen's result either
 * finishes this activity or reloads from page 1.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.common.xrecyclerview.XRecyclerView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.SelectOrderListAdapter;
import com.taldevex.xbed.bean.OrderCheckItem;
import com.taldevex.xbed.bean.OrderItem;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.OrderPresenter2;
import com.taldevex.xbed.view.SelectOrderView;
import com.taldevex.xbed.view.CheckOrderView;
import com.taldevex.xbed.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 开票选择订单
 */
public class SelectOrderActivity extends SwipeBackActivity implements SelectOrderView, CheckOrderView {
  /**
   * 重新加载
   */
  public static final int RESULT_RELOAD = 11;

  /**
   * The request code that onActivityResult matches to handle the invoice screen's outcome.
   */
  private static final int REQUEST_INVOICE = 10;

  @ViewInject(R.id.lv_order)
  private XRecyclerView orderList;

  @ViewInject(R.id.btn_next_step)
  private Button nextStepButton;

  @ViewInject(R.id.view_loading)
  private FailedAndNoDataView loadingView;

  private OrderPresenter2 orderPresenter;

  private LinearLayoutManager layoutManager;

  private SelectOrderListAdapter orderAdapter;
  /**
   * Taken from the latest showOrders response, and onLoadMore stops once currentPage reaches it.
   */
  private int totalPages;
  private int currentPage = 0;
  /**
   * Set only by onSelectionChanged, so both selection fields hold the adapter's last report.
   */
  private int selectedAmount;
  private List<String> selectedOrderIds;

  @Event({R.id.btn_next_step, R.id.tv_right, R.id.view_loading_failed, R.id.btn_introduce_order})
  private void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_next_step:
        // The cast requires the adapter to report its selection as an ArrayList.
        startActivityForResult(InvoiceMainActivity.createIntent(this, (ArrayList<String>) selectedOrderIds, selectedAmount), REQUEST_INVOICE);
        break;
      /* 邮寄记录 */
      case R.id.tv_right:
        startActivity(new Intent(this, InvoiceRecordsActivity.class));
        break;
      case R.id.view_loading_failed:
        showLoadingDialog();
        // Retries the page after the last one shown, which is page 1 if the first load failed.
        loadOrders(currentPage + 1);
        break;
      /* 说明 */
      case R.id.btn_introduce_order:
        DialogHelper.showInvoiceOrderRuleDialog(SelectOrderActivity.this, (DialogCallbacks.OnDialogClickListener) null);
        break;
      default:
        break;
    }
  }

  private void loadOrders(int page) {
    showLoadingDialog();
    orderPresenter.loadOrders(page);
  }

  private void setupList() {
    layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    orderList.setLayoutManager(layoutManager);
    orderAdapter = new SelectOrderListAdapter(this);
    orderAdapter.setSelectionListener(this);
    orderList.setAdapter(orderAdapter);
    orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // Resetting to 0 makes showOrders replace the items instead of appending them.
        currentPage = 0;
        loadOrders(currentPage + 1);
      }

      @Override
      public void onLoadMore() {
        // For example, with totalPages 3, once pages 1–3 are shown currentPage is 3, and the list
        // is told there is nothing more.
        if (currentPage < totalPages) {
          loadOrders(currentPage + 1);
        } else {
          orderList.noMoreLoading();
        }
      }
    });

    /* 加载第一页 */
    loadOrders(currentPage + 1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_order);
    orderPresenter = new OrderPresenter2(this);
    setupList();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_INVOICE: {
        if (resultCode == RESULT_OK) {
          // A successful invoice also closes this screen, and RESULT_RELOAD instead restarts from
          // page 1.
          finish();
        } else if (resultCode == RESULT_RELOAD) {
          /* 重新加载 */
          currentPage = 0;
          loadOrders(currentPage + 1);
        }
      }
      break;
      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void showOrders(List<OrderItem> orderItems, int totalPage) {
    hideLoadingDialog();
    orderList.refreshComplete();
    this.totalPages = totalPage;
    loadingView.hideView();
    // A count of 0 means this is the first page, so the items replace the list. Any later page is
    // appended.
    if (currentPage == 0) {
      if (orderItems == null || orderItems.isEmpty()) {
        loadingView.setVisibility(View.VISIBLE);
        // An empty first page shows the no-orders message and hides the next button, leaving
        // nothing to invoice.
        loadingView.setContentText(getString(R.string.null_invoice_order));
        //没有数据后下一部按钮隐藏
        nextStepButton.setVisibility(View.GONE);
      } else {
        nextStepButton.setVisibility(View.VISIBLE);
        orderAdapter.setItems(orderItems);
      }
    } else {
      orderAdapter.addItems(orderItems);
    }
    // Incremented after every delivered page, including an empty one, so the next request asks for
    // the following page.
    currentPage++;
    orderAdapter.notifyDataSetChanged();
  }

  @Override
  public void showLoadingView() {

  }

  @Override
  public void hideLoadingView() {

  }

  @Override
  public void showCheckItems(List<OrderCheckItem> items) {
  }

  @Override
  public void showError(String errorMsg) {
    hideLoadingDialog();
    Log.v("有数据", "无");
    orderList.refreshComplete();
    // Clears the refresh state and shows the failed view. currentPage is left unchanged, so a
    // retry requests the same page.
    loadingView.showFailed();
    showToast(errorMsg);
  }

  @Override
  public void showMoreError(String error) {
    // Only switches the loading view to its failed state.
    loadingView.showFailed();
  }

  @Override
  public void showMoreCheckItems(List<OrderCheckItem> items, int totalPage) {
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void onSelectionChanged(List<String> selectedOrders, int amount) {
    this.selectedOrderIds = selectedOrders;
    this.selectedAmount = amount;
    // The button is enabled only while at least one order is selected.
    nextStepButton.setEnabled(!selectedOrders.isEmpty());
  }
}
