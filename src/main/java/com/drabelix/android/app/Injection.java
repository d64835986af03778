/*
 * Wires the data layer: an ApiService made from the shared Retrofit client feeds the HTTP source,
 * which is joined with the local source in DataRepository. Each call creates a new ApiService but
 * takes both sources and the repository from their getInstance methods.
 */
package com.drabelix.android.app;

import com.drabelix.android.api.ApiService;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.data.source.HttpDataSource;
import com.drabelix.android.data.source.LocalDataSource;
import com.drabelix.android.data.source.http.HttpDataSourceImpl;
import com.drabelix.android.data.source.local.LocalDataSourceImpl;
import com.drabelix.android.net.RetrofitClient;

/**
 * 注入全局的数据仓库：网络数据源（Retrofit 的 ApiService）与本地数据源（SPUtils）。
 */
public class Injection {
    public static DataRepository provideDemoRepository() {
        //网络API服务
        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
        //网络数据源
        HttpDataSource httpDataSource = HttpDataSourceImpl.getInstance(apiService);
        //本地数据源
        LocalDataSource localDataSource = LocalDataSourceImpl.getInstance();
        //两条分支组成一个仓库
        return DataRepository.getInstance(httpDataSource, localDataSource);
    }
}
