/*
 * Shows the price breakdown of a sub-order. buildIntent packs the amounts and the per-day price
 * list into extras; onCreate reads them back into fields, then fills the summary views and a list
 * of daily prices. When a room change is flagged, the total and discount rows are hidden and the
 * amount shown comes from waitPay instead of realPrice. Amounts travel as ints and are formatted
 * for display through PriceUtils, except the discount and a zero service fee, which are formatted
 * directly.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.DatePrice;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.PriceUtils;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 子订单详情界面
 */
public class OrderDetailSubActivity extends SwipeBackActivity {

    @ViewInject(R.id.list_view)
    private ListView listView;

    @ViewInject(R.id.tv_total_price)
    private TextView totalPriceView;// 房费
    @ViewInject(R.id.total_price_title)
    private TextView totalPriceTitleView; // 房费 标题
    @ViewInject(R.id.tv_discount_title)
    private TextView discountTitleView;// 优惠下标题
    @ViewInject(R.id.tv_discount)
    private TextView discountView;// 优惠价格
    @ViewInject(R.id.tv_actual_price)
    private TextView actualPriceView;// 实付
    @ViewInject(R.id.view_deposit)
    private View depositView;// 押金
    @ViewInject(R.id.tv_deposit)
    private TextView depositTextView;// 押金
    @ViewInject(R.id.tv_service_fee)
    private TextView serviceFeeView;// 服务费以及标题
    @ViewInject(R.id.tv_service_fee_total)
    private TextView serviceFeeTotalView;// 服务费数目
    @ViewInject(R.id.view_total_fee_discount)
    private View totalFeeDiscountView;// 总费用和优惠布局
    private int totalPrice; // 总价
    private int discount;// 优惠
    private List<DatePrice> datePrices; // 每日价格
    private int deposit; // 定金
    private int rentType; // 租赁方式
    private boolean changeRoom; // 是否有换房情况 true 有换房情况
    private int waitPay; // 返回应付
    private int serviceFee; // 服务费
    private int realPrice; // 实付

    /**
     * datePriceList is cast to Serializable, so it must be a Serializable list such as ArrayList,
     * or the cast throws ClassCastException.
     */
    public static Intent buildIntent(Context context, int totalPrice, int discount, List<DatePrice> datePriceList, int deposit, int rentType, boolean changeRoom, int waitPay, int serviceFee, int realPrice) {
        Intent intent = new Intent(context, OrderDetailSubActivity.class);
        intent.putExtra("extra_total_price", totalPrice);
        intent.putExtra("extra_discount", discount);
        intent.putExtra("extra_date_price_details", (Serializable) datePriceList);
        intent.putExtra("extra_deposit", deposit);
        intent.putExtra("extra_rent_type", rentType);
        intent.putExtra("extra_change_room", changeRoom);
        intent.putExtra("extra_wait_pay", waitPay);
        intent.putExtra("extra_service_fee", serviceFee);
        intent.putExtra("extra_real_price", realPrice);
        return intent;
    }

    //提取Intent中的参数
    private void readExtras(Intent intent) {
        // Missing extras fall back to 0 or false, except rentType, which defaults to 1. datePrices
        // stays null when absent, which the adapter treats as an empty list. A null intent leaves
        // every field at its initial value.
        if (intent != null) {
            totalPrice = intent.getIntExtra("extra_total_price", 0);
            discount = intent.getIntExtra("extra_discount", 0);
            datePrices = (List<DatePrice>) intent.getSerializableExtra("extra_date_price_details");
            deposit = intent.getIntExtra("extra_deposit", 0);
            rentType = intent.getIntExtra("extra_rent_type", 1);
            changeRoom = intent.getBooleanExtra("extra_change_room", false);
            waitPay = intent.getIntExtra("extra_wait_pay", 0);
            serviceFee = intent.getIntExtra("extra_service_fee", 0);
            realPrice = intent.getIntExtra("extra_real_price", 0);
        }
    }

    /*
    展示价格详情
     */
    private void showPriceDetails() {
        // Must run after readExtras, since every branch reads the fields it sets. The deposit row
        // appears only for a positive deposit.
        listView.setAdapter(new PriceListAdapter());
        if (deposit > 0) {
            depositView.setVisibility(View.VISIBLE);
            depositTextView.setText(PriceUtils.formatPriceWithSymbol(deposit));
        } else {
            depositView.setVisibility(View.GONE);
        }
        // 如果是有换房情况
        if (changeRoom) {
            // With a room change, only the amount still due is shown, taken from waitPay, and both
            // the total and the discount rows are hidden.
            totalPriceTitleView.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);
            actualPriceView.setText(PriceUtils.formatPriceWithSymbol(waitPay));
            discountTitleView.setVisibility(View.GONE);
            discountView.setVisibility(View.GONE);
        } else {
            totalPriceTitleView.setVisibility(View.VISIBLE);
            totalPriceView.setVisibility(View.VISIBLE);
            totalPriceView.setText(PriceUtils.formatPriceWithSymbol(totalPrice));
            discountTitleView.setVisibility(View.VISIBLE);
            discountView.setVisibility(View.VISIBLE);
            // discount is divided by 100 and shown with a leading minus; for example, 1550 becomes
            // 15.5 before twoDecimalFormat renders it.
            discountView.setText(String.format("-￥%s", AppConstants.twoDecimalFormat.format(discount / 100d)));
            actualPriceView.setText(PriceUtils.formatPriceWithSymbol(realPrice));
        }


        // The service fee row is always shown; a zero fee is formatted from 0.0 directly rather
        // than through PriceUtils.
        serviceFeeView.setVisibility(View.VISIBLE);
        serviceFeeTotalView.setVisibility(View.VISIBLE);
        if (serviceFee != 0) {
            serviceFeeTotalView.setText(PriceUtils.formatPriceWithSymbol(serviceFee));
        } else {
            serviceFeeTotalView.setText(String.format("￥%s", AppConstants.twoDecimalFormat.format(0.0)));
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before readExtras and showPriceDetails, because the latter fills its
        // views.
        setContentView(R.layout.activity_order_detail_subpage);
        readExtras(getIntent());
        showPriceDetails();
    }

    /**
     * Reads the activity's datePrices directly, so it shows whatever readExtras stored. getCount
     * returns 0 for a null list, so a missing extra gives an empty list.
     */
    private class PriceListAdapter extends BaseAdapter {

        public DatePrice getDatePrice(int position) {
            return datePrices.get(position);
        }

        @Override
        public int getCount() {
            return datePrices == null ? 0 : datePrices.size();
        }

        @Override
        public Object getItem(int position) {
            return getDatePrice(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row when one is passed in. The ViewHolder stored as its tag caches the
         * two TextView lookups, so only new rows call findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getBaseContext(), R.layout.room_price_list_item, null);

                viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            DatePrice datePrice = getDatePrice(position);
            viewHolder.dateView.setText(DateUtils2.formatDateString(datePrice.getCurDate(), "yyyy.M.d"));
            viewHolder.priceView.setText(PriceUtils.formatPriceWithSymbol(datePrice.getPrice()));
            return convertView;
        }

        private class ViewHolder {
            TextView dateView;
            TextView priceView;
        }
    }
}
