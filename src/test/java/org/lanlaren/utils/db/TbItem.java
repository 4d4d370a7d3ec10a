package org.lanlaren.utils.db;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 测试用的实体,主键由数据库生成
 */
@Table(name = "tb_item")
public class TbItem {

    @Id
    @Column(name = "id")
    private Long id;

    private String name;

    private Timestamp at;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Timestamp getAt() {
        return at;
    }

    public void setAt(Timestamp at) {
        this.at = at;
    }
}
