package wallet.gem.com.gem.polka.ui

import com.google.gson.reflect.TypeToken

//定义泛型参数类的对象
internal class InitNodeListToken : TypeToken<List<String>>()
