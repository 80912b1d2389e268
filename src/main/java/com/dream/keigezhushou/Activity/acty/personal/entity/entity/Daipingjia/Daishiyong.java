/*
 * Parses a fixed JSON array holding one order, with a nested goods array, into a list of Allorders
 * through Gson, then walks every order and every good in it. The JSON is built in the method
 * itself, so each call parses the same text and nothing is read from outside.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity.Daipingjia;

import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Allorders;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Good;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Daishiyong {
    public void getRespon(){
        // The goods key holds an array of objects, and Gson maps it into the list that getGoods
        // returns; several keys carry JSON null.
        String respon="[\n" +
                "    {\n" +
                "        \"id\": \"8\",\n" +
                "        \"gid\": null,\n" +
                "        \"rid\": null,\n" +
                "        \"ctitle\": \"高新区商家\",\n" +
                "        \"did\": \"1\",\n" +
                "        \"gtitle\": null,\n" +
                "        \"rtitle\": null,\n" +
                "        \"dtitle\": \"天天特价\",\n" +
                "        \"cover\": \"http://static.cdn.examplehttp://static.cdn.example/avatar/default.png\",\n" +
                "        \"total\": \"300.00\",\n" +
                "        \"enabled\": \"0\",\n" +
                "        \"title\": \"天天特价\",\n" +
                "        \"goods\": [\n" +
                "            {\n" +
                "                \"title\": \"巧克力\",\n" +
                "                \"goodnums\": \"5\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\": \"青岛9度\",\n" +
                "                \"goodnums\": \"10\"\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "]\n";
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type at runtime; with a plain
        // List class Gson would not know to build Allorders elements.
        List<Allorders> carts = gson.fromJson(respon, new TypeToken<List<Allorders>>(){}.getType());
        for(Allorders cart :carts){
            cart.getId();
            // The inner loop assumes every parsed order has a goods array; an order without one
            // would make this loop fail.
            List<Good> goods = cart.getGoods();
            for(Good good:goods){
                good.getTitle();
            }
        }
    }
}
