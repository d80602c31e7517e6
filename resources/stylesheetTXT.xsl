<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="text"/>

<xsl:template match="/class">
<xsl:text>Class </xsl:text><xsl:value-of select="name"/>
<xsl:text>&#10;Package </xsl:text><xsl:value-of select="packageName"/>
<xsl:text>&#10;&#10;Superclasses&#10;</xsl:text>
<xsl:for-each select="superClasses/class">
<xsl:text>  </xsl:text><xsl:value-of select="name"/><xsl:text>&#10;</xsl:text>
</xsl:for-each>
<xsl:text>&#10;Interfaces&#10;</xsl:text>
<xsl:for-each select="superInterfaces/class">
<xsl:text>  </xsl:text><xsl:value-of select="name"/><xsl:text>&#10;</xsl:text>
</xsl:for-each>
<xsl:text>&#10;Inner classes&#10;</xsl:text>
<xsl:for-each select="internalClasses/namedInternalClasses/class">
<xsl:text>  </xsl:text><xsl:value-of select="name"/><xsl:text>&#10;</xsl:text>
</xsl:for-each>
<xsl:text>&#10;Anonymous classes&#10;</xsl:text>
<xsl:for-each select="internalClasses/anonymousInternalClasses/class">
<xsl:text>  </xsl:text><xsl:value-of select="name"/><xsl:text>&#10;</xsl:text>
</xsl:for-each>
<xsl:text>&#10;Fields&#10;</xsl:text>
<xsl:for-each select="fields/field">
<xsl:text>  </xsl:text><xsl:value-of select="type"/><xsl:text> </xsl:text><xsl:value-of select="name"/><xsl:if test="value"><xsl:text> = </xsl:text><xsl:value-of select="value"/></xsl:if><xsl:text>&#10;</xsl:text>
</xsl:for-each>
<xsl:text>&#10;Constructors&#10;</xsl:text>
<xsl:for-each select="constructors/constructor">
<xsl:text>  </xsl:text><xsl:value-of select="/class/name"/><xsl:call-template name="params"/><xsl:text>&#10;</xsl:text>
</xsl:for-each>
<xsl:text>&#10;Methods&#10;</xsl:text>
<xsl:for-each select="methods/method">
<xsl:text>  </xsl:text><xsl:value-of select="returnType"/><xsl:text> </xsl:text><xsl:value-of select="name"/><xsl:call-template name="params"/><xsl:text>&#10;</xsl:text>
</xsl:for-each>
</xsl:template>

<xsl:template name="params">
<xsl:text>(</xsl:text>
<xsl:for-each select="params/param">
<xsl:value-of select="type"/><xsl:if test="position()!=last()"><xsl:text>, </xsl:text></xsl:if>
</xsl:for-each>
<xsl:text>)</xsl:text>
<xsl:for-each select="thrownExceptions/exception">
<xsl:choose><xsl:when test="position()=1"><xsl:text> throws </xsl:text></xsl:when><xsl:otherwise><xsl:text>, </xsl:text></xsl:otherwise></xsl:choose>
<xsl:value-of select="type"/>
</xsl:for-each>
</xsl:template>

</xsl:stylesheet>
